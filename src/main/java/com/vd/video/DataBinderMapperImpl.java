/*
 * Lets the data binding runtime turn a view inflated from fragment_video_four into its binding. It
 * maps the layout id to a local number, checks the view's tag, and then builds the binding class.
 * Any other layout gives null here and is left to the two mappers that collectDependencies
 * returns. getLayoutId and convertBrIdToString answer the reverse lookups from the static tables
 * at the end.
 */
package com.vd.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vd.video.databinding.FragmentVideoFourBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout ids and binding tags for this module; only fragment_video_four has a binding here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an id it does not hold,
     * and 0 means this mapper does not handle the layout.
     */
    private static final int LAYOUT_FRAGMENTVIDEOFOUR = 1;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_four, LAYOUT_FRAGMENTVIDEOFOUR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.fragment_video_four maps to 1 and continues, while any other id
        // gives 0 and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTVIDEOFOUR: {
                    // The tag on the layout's root must be exactly this string; any other tag for
                    // this layout throws rather than building a binding for the wrong layout.
                    if ("layout/fragment_video_four_0".equals(tag)) {
                        return new FragmentVideoFourBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_video_four is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup is made.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag missing from the table gives 0, the same result as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id it does not hold; only 0, mapped to _all, is
        // known here.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below; they serve the layouts this mapper does
        // not know.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            // The key must equal the tag checked in getDataBinder, and the value must be the same
            // layout entered in INTERNAL_LAYOUT_ID_LOOKUP.
            sKeys.put("layout/fragment_video_four_0", R.layout.fragment_video_four);
        }
    }
}
