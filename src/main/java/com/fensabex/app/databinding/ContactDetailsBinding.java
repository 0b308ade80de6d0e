/*
 * Binds five LiveData text values from a contact view model into text views, using a long bitmask
 * so that only the parts that changed are redrawn. setContact or setVariable stores the view model
 * and sets bit 0x20. Each registered LiveData reports its changes through onFieldChange, which
 * sets one of bits 0x1 to 0x10, and invalidateAll sets bit 0x40. After a rebind is requested,
 * executeBindings takes and clears the flags under the object's lock. It then re-reads and
 * re-registers only the LiveData whose bits are set, and writes their values through
 * ViewUtils.setText.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public class ContactDetailsBinding extends ContactBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots in the array built by
     * mapBindings. Slots 0 to 5 are not listed: they hold the root and the views whose tags are
     * cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.fensabex.android.R.id.phoneClick, 6);
        sViewsWithIds.put(com.fensabex.android.R.id.phone, 7);
        sViewsWithIds.put(com.fensabex.android.R.id.phoneImage, 8);
        sViewsWithIds.put(com.fensabex.android.R.id.divider1, 9);
        sViewsWithIds.put(com.fensabex.android.R.id.emailClick, 10);
        sViewsWithIds.put(com.fensabex.android.R.id.email, 11);
        sViewsWithIds.put(com.fensabex.android.R.id.emailImage, 12);
        sViewsWithIds.put(com.fensabex.android.R.id.divider2, 13);
        sViewsWithIds.put(com.fensabex.android.R.id.addressClick, 14);
        sViewsWithIds.put(com.fensabex.android.R.id.address, 15);
        sViewsWithIds.put(com.fensabex.android.R.id.addressImage, 16);
        sViewsWithIds.put(com.fensabex.android.R.id.divider3, 17);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x40. Bits
     * 0x1 to 0x10 stand for the LiveData registered as ids 0 to 4, 0x20 for the contact variable
     * and 0x40 for a full refresh.
     */
    private long dirtyFlags = -1;

    public ContactDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // There are 18 slots: index 0 is the root, 1 to 5 are the tagged views and 6 to 17 are the
        // ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ContactDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields and matches registration ids 0 to 4 in
        // executeBindings. Each cast picks a slot by index, so the indices must stay in step with
        // sViewsWithIds and with the superclass parameter order.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[15]
                , (android.widget.Button) bindings[14]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[17]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[10]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.Button) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[1]
                );
        // Clears the data binding tags that mapBindings used to find these views.
        this.contactNameText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        this.postcodeText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // invalidateAll comes last so the first pass sees fully built fields. Because bit 0x40
        // makes every block in executeBindings run, that pass writes null text while no contact is
        // set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called when the data binding is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step. A change that arrives while the views
        // are being written then sets fresh bits and leads to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dynamic_contactNameTextText = null;
        String dynamic_emailTextText = null;
        String dynamic_phoneTextText = null;
        String dynamic_postcodeTextText = null;
        String dynamic_phoneNumberTextText = null;
        // Reads the field once, so every block in this pass works on the same view model
        // reference.
        com.fensabex.app.ui.contact.ContactUsViewModel contactField = contact;

        // The mask 0x7f covers all seven bits, so any pending change enters. Each inner mask pairs
        // one LiveData bit with 0x20 and 0x40, because a new contact or a full refresh must
        // re-read every value. For example, flags 0x2 from the LiveData registered as id 1 pass
        // only the 0x62 test.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read contact == null ? null : contact.street
                LiveData<String> dynamic_contactStreet = ((contactField != null) ? contactField.getStreet() : null);
                // Registers the LiveData under local id 0, so that its later changes reach
                // onFieldChange as case 0 and set bit 0x1. A null contact gives a null LiveData,
                // and the text stays null.
                updateLiveDataRegistration(0, dynamic_contactStreet);

                if (dynamic_contactStreet != null) {
                    // read contact.street.getValue()
                    dynamic_contactNameTextText = dynamic_contactStreet.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read contact == null ? null : contact.postcode
                LiveData<String> dynamic_contactPostcode = ((contactField != null) ? contactField.getPostcode() : null);
                // Uses the same pattern as id 0, here with id 1 and bit 0x2. The ids in these
                // calls must match the cases in onFieldChange and the bits that its helpers set.
                updateLiveDataRegistration(1, dynamic_contactPostcode);

                if (dynamic_contactPostcode != null) {
                    // read contact.postcode.getValue()
                    dynamic_phoneTextText = dynamic_contactPostcode.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read contact == null ? null : contact.town
                LiveData<String> dynamic_contactTown = ((contactField != null) ? contactField.getTown() : null);
                updateLiveDataRegistration(2, dynamic_contactTown);

                if (dynamic_contactTown != null) {
                    // read contact.town.getValue()
                    dynamic_emailTextText = dynamic_contactTown.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read contact == null ? null : contact.email
                LiveData<String> dynamic_contactEmail = ((contactField != null) ? contactField.getEmail() : null);
                updateLiveDataRegistration(3, dynamic_contactEmail);

                if (dynamic_contactEmail != null) {
                    // read contact.email.getValue()
                    dynamic_postcodeTextText = dynamic_contactEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read contact == null ? null : contact.phone
                LiveData<String> dynamic_contactPhone = ((contactField != null) ? contactField.getPhone() : null);
                // Id 4 and bit 0x10 are the last pair, which is why the constructor passes 5 as
                // the field count.
                updateLiveDataRegistration(4, dynamic_contactPhone);

                if (dynamic_contactPhone != null) {
                    // read contact.phone.getValue()
                    dynamic_phoneNumberTextText = dynamic_contactPhone.getValue();
                }
            }
        }

        // The writes reuse the read masks, so a view is only touched when the value feeding it was
        // re-read in this pass. Every other view keeps its current text.
        if ((dirtyFlags & 0x61L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.contactNameText, dynamic_contactNameTextText);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.emailText, dynamic_emailTextText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.phoneText, dynamic_phoneTextText);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.postcodeText, dynamic_postcodeTextText);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            com.fensabex.app.ui.shared.ViewUtils.setText(this.titleText, dynamic_phoneNumberTextText);
        }
    }

    /**
     * Returns true while some bindings are still waiting to be executed.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending until executeBindings clears the flags, including 0x20
        // from setContact and 0x40 from invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used by the data binding infrastructure to mark data as stale and to re-execute
     * executeBindings().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone passes every mask in
                // executeBindings.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Called when an observed LiveData changes; marks its part of the bindings as dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration. An unknown id returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onSecondTextChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onThirdTextChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onFourthTextChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onFifthTextChanged((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets the dirty flag of the given LiveData. Returns true if the flag was set.
     */
    private boolean onFirstTextChanged(androidx.lifecycle.MutableLiveData<String> LiveData, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, and any other field id leaves the flags
        // unchanged. The helpers below follow the same rule for bits 0x4, 0x2, 0x8 and 0x10.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdTextChanged(androidx.lifecycle.MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondTextChanged(androidx.lifecycle.MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFourthTextChanged(androidx.lifecycle.MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFifthTextChanged(androidx.lifecycle.MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the given variable to the given value.  Returns true if the variable
     * was affected, false otherwise.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 48 is the id of the contact variable. Any other id returns false and stores nothing.
            if (48 == variableId) {

                setContact((com.fensabex.app.ui.contact.ContactUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(com.fensabex.app.ui.contact.ContactUsViewModel Contact) {
        // The field is stored before the flag is set and the rebind is requested, so the next pass
        // reads the new view model. Bit 0x20 makes all five read blocks run and re-register their
        // LiveData from the new contact.
        this.contact = Contact;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
}
