package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name. A normal build generates it from the
 * app module; the app's own mapper lists the other modules' mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torrelia.care.viewer.DataBinderMapperImpl());
    }
}
