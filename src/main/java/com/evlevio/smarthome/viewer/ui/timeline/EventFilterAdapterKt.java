package com.evlevio.smarthome.viewer.ui.timeline;

import com.evlevio.smarthome.viewer.R;

import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

import annotations.NonNull2;

@Metadata(d1 = "\0\f\n\0\n\u0002\u0010!\n\u0002\u0010\b\n\0\"\u0014\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003", d2 = {"selectColors", "", "", "app_CareRelease"}, mv = {2, 2, 0}, xi = 48)
public final class EventFilterAdapterKt {
  @NonNull2
  static List<Integer> selectColors = CollectionsKt.mutableListOf(new Integer[] { R.drawable.green_dot, R.drawable.blue_dot, R.drawable.pink_dot, R.drawable.yellew_dot, R.drawable.purple_dot });
}
