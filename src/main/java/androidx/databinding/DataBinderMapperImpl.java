package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by this name: the app's layouts, and through the app
 * mapper's collectDependencies the databinding-adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fensabex.app.DataBinderMapperImpl());
  }
}
