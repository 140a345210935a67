package androidx.databinding;

/**
 * The app's binder mapper, which the data-binding compiler would have generated: DataBindingUtil
 * looks it up under this name. It registers the hand-written {@link app.databinding.PriceBookBinderMapper}
 * (which brings the library's own base-adapters mapper with it).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private: DataBindingUtil, in this same package, constructs it by this exact name.
     */
    DataBinderMapperImpl() {
        addMapper(new app.databinding.PriceBookBinderMapper());
    }
}
