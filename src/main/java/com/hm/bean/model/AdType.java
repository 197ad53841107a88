package com.hm.bean.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Metadata;

import annotations.ContainerAnnotation;

@ContainerAnnotation()
@Metadata(d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\b\u0087\u0002\u0018\u00002\u00020\u0001B\0\u00a8\u0006\u0002"}, d2 = {"Lcom/hm/bean/model/AdType;", "", "app_CareRelease"}, mv = {2, 2, 0}, xi = 48)
@Retention(value = RetentionPolicy.SOURCE)
public abstract @interface AdType {
}
