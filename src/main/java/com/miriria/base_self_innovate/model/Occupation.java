/*
 * Holds one list, campus, in which each element is a map from a string key to an array of strings,
 * read and written only through the public field or its accessors.
 */
package com.miriria.base_self_innovate.model;

import java.util.ArrayList;
import java.util.HashMap;

public class Occupation {
    public ArrayList<HashMap<String,String[]>> campus;

    public ArrayList<HashMap<String, String[]>> getCampus() {
        return campus;
    }

    public void setCampus(ArrayList<HashMap<String, String[]>> campus) {
        this.campus = campus;
    }
}
