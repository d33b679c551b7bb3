#!/bin/sh
# Run by Maven before compiling: unpacks the AARs that it copied to target/aars, puts their classes
# where javac and the tests find them, and makes R and the resource table with Debian's aapt.
set -e
t=$PWD/target
res=
pkgs=
for aar in $t/aars/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    case ${d##*/} in
        androidx.test*) out=$t/test-classes ;;
        *)  out=$t/classes
            [ -d "$d/res" ] && res="$res -S $d/res"
            [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")" ;;
    esac
    mkdir -p "$out" && (cd "$out" && jar xf "$d/classes.jar")
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --custom-package com.example.sys.sevenupsevendown --extra-packages "${pkgs#:}"
# Robolectric finds the resource table and the manifest through this file on the test class path.
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.sys.sevenupsevendown
END
