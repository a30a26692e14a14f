// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data binding compiler generates (not served): joins the modules' mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.miriria.module_vip.DataBinderMapperImpl());
        addMapper(new com.vd.video.DataBinderMapperImpl());
    }
}
