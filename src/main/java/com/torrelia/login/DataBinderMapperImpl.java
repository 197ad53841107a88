/*
 * Data binding mapper for a module that has no binding layouts of its own. Both lookup tables are
 * empty, so getDataBinder returns null and getLayoutId returns 0 for every input.
 * collectDependencies hands data binding the three other mappers it must also consult.
 */
package com.torrelia.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(3);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.chad.library.DataBinderMapperImpl());
    mappers.add(new com.torrelia.framwork.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id reads as the default 0; because layoutIds is empty, every call returns here.
    if(layoutIds.get(layoutId, 0) <= 0) {
      return null;
    }
    Object tag = view.getTag();
    // Reached only for an id in layoutIds, and then a view without a tag throws.
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    if(layoutIds.get(layoutId, 0) <= 0) {
      return null;
    }
    Object tag = view[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = DataKeys.keys.get(tag);
    // An absent key gives 0 rather than unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  public abstract static class DataKeys {
    public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(0);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The module's bindings declare no variables of their own; the app's mapper names them.
    return null;
  }
}
