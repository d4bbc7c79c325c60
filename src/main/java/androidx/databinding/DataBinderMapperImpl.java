package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: it adds the app's mapper, whose dependencies bring in the
 * libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.altavex.qiche.DataBinderMapperImpl());
  }
}
