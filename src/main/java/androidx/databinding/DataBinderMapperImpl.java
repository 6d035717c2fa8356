/*
 * Registers the app's binding mapper with the merged mapper on construction.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valvafen.lamp.mobile.DataBinderMapperImpl());
  }
}
