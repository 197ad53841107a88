package markers;

import kotlin.Metadata;
import kotlin.SinceKotlin;

import meta.MetadataAnnotation;

@Metadata(
        mv = {2, 2, 0},
        xi = 48,
        d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\bg\u0018\u00002\u00020\u0001\u00a8\u0006\u0002"},
        d2 = {"Lbi/d;", "", "kotlin-stdlib"}
)
@MarkerAnnotation
@MetadataAnnotation
@SinceKotlin(version = "1.3")
public interface Marker {
}
