#!/bin/bash
# Build step run by Maven (generate-sources): unpacks each aar's classes onto the classpath, runs aapt to make
# R (final fields) for the app and every imported R package, R2 for the ButterKnife modules, the resource apk,
# and Robolectric's test_config.properties.
set -e
T=target
mkdir -p $T/aars $T/aar-classes $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=()
PKGS=com.mogu.li:com.yy.chat:com.vd.video:com.belnorex.video_module:com.miriria.module_login_register:com.miriria.module_vip:com.lj.module_shop:butterknife
for aar in $T/aar-files/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aars/$n
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  if [ ! -f "$d/.unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true
    done
    touch "$d/.unpacked"
  fi
  case "$n" in support-*|monitor-*|espresso-*) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
cp -r $T/aar-classes/. $T/classes/
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$PKGS"
for p in com.yy.chat com.lj.module_shop com.miriria.module_login_register com.miriria.module_vip; do
  dir=$T/generated-sources/r/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.tellarix.zzz
P
