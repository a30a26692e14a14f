/*
 * Wraps one name so it can serve as an entry for the picker library, handing that same name back
 * both from getName and as the picker text.
 */
package com.miriria.base_self_innovate.model;

import com.contrarywind.interfaces.IPickerViewData;

public class OccupationDataModel implements IPickerViewData {
    public String name;

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
