#!/bin/bash
# Developer check: compiles the whole tree into a private temp dir and prints javac's errors (no Maven, no target/ writes
# besides reading the classpath). Usage: bash build/check.sh [grep-pattern-for-files]
cd "$(dirname "$0")/.."
W=$(mktemp -d /tmp/check.XXXX)
PKGS=com.mogu.li:com.yy.chat:com.vd.video:com.belnorex.video_module:com.miriria.module_login_register:com.miriria.module_vip:com.lj.module_shop:butterknife
RES=()
for d in target/aars/*; do
  n=$(basename $d); case "$n" in support-*|monitor-*|espresso-*) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && RES+=(-S "$d/res")
  [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p $W/gen $W/out
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $W/gen --extra-packages "$PKGS" 2>&1 | grep -v '^$' | head -50
for p in com.yy.chat com.lj.module_shop com.miriria.module_login_register com.miriria.module_vip; do
  dir=$W/gen/${p//.//}; [ -f $dir/R.java ] && sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
find src/main/java stubs $W/gen -name '*.java' 2>/dev/null > $W/srcs
javac -proc:none -nowarn -Xmaxerrs 100000 --release 17 -encoding UTF-8 -d $W/out \
  -cp "$(cat target/cp.txt):target/aar-classes" @$W/srcs > $W/errors.txt 2>&1
echo "errors: $(grep -c ': error:' $W/errors.txt)  (full log: $W/errors.txt)"
if [ -n "$1" ]; then grep -A3 -E "$1" $W/errors.txt | head -300; fi
