package com.miriria.base_self_innovate.model;

import c.g.b.a_2;

public class OccupationDataModel implements a_2 {
    public String name;

    public String getName() {
        return name;
    }

    /**
     * Returns name unchanged, so a null name gives null picker text.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
