package androidx.databinding;

/**
 * Component the binding classes and DataBindingUtil pass around. The app declares no instance
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
