package androidx.databinding;

/**
 * What the data binding compiler generates for the app module: the mapper DataBindingUtil loads
 * by this name, merging the app's own mapper (which brings in its dependencies').
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.zcfs.DataBinderMapperImpl());
  }
}
