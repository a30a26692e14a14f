/*
 * Pairs a name with a nested list of OccupationDataModel entries. Both levels implement the
 * picker's data interface, so the outer name and each inner name can be shown as picker text.
 */
package com.miriria.base_self_innovate.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;

public class OccupationModel implements IPickerViewData {

    public String name;

    public ArrayList<OccupationDataModel> data;

    public ArrayList<OccupationDataModel> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        // Returns name unchanged, so an entry whose name was never set gives null as its picker
        // text.
        return this.name;
    }

    public void setData(ArrayList<OccupationDataModel> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }
}
