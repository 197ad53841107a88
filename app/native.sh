#!/bin/sh
# Builds the stand-in of the vendor's JNI libraries (stubs/native/standin.c) for this machine into
# DIR, the java.library.path of the tests and of the start command.
# Usage: native.sh ROOT DIR JAVA_HOME
set -e
mkdir -p "$2"
gcc -shared -fPIC -O2 -I"$3/include" -I"$3/include/linux" -o "$2/libbusiness.so" "$1/stubs/native/standin.c"
for name in x264 avcodec avdevice avfilter avformat avutil swresample swscale thirdparty; do
  gcc -shared -fPIC -o "$2/lib$name.so" -x c /dev/null
done
