// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data binding build step generates
// for the app: it merges the app's mapper (app.databinding.AppDataBinderMapper) and its dependencies.
package androidx.databinding;

/** The app's merged mapper. The app mapper is added by name, as the generated class names it. */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("app.databinding.AppDataBinderMapper");
    }
}
