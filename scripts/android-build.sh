#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (called by pom.xml in generate-sources):
#  1. the classes of every served AAR (copied to target/aar by maven-dependency-plugin) go to
#     target/classes, the test AARs' to target/test-classes, so javac and surefire see them;
#  2. Debian's aapt links the app's res, the stand-ins' res and every AAR's res against API-29
#     framework-res, writing R.java for the app and each library package and the resource apk;
#  3. Robolectric is pointed at that apk and the manifest through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
W=$T/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. classes (support-compat 28 after androidx.core: its duplicates of core classes never overwrite)
mkdir -p $T/classes $T/test-classes $W/x
stamp=$W/classes.stamp
aars=$(cd $T && ls aar aar-test)
if [ ! -f $stamp ] || [ "$(cat $stamp)" != "$aars" ]; then
  rm -rf $T/classes $W/x; mkdir -p $T/classes $W/x
  for aar in $T/aar/*.aar; do
    n=$(basename "$aar" .aar); d=$W/x/$n; rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    case $n in support-compat-*) continue ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d $T/classes; done
  done
  for aar in $T/aar/support-compat-*.aar; do
    unzip -qq -n "$W/x/$(basename "$aar" .aar)/classes.jar" -x 'META-INF/*' -d $T/classes
  done
  for aar in $T/aar-test/*.aar; do
    unzip -p "$aar" classes.jar > $W/test-classes.jar; unzip -qq -o $W/test-classes.jar -x 'META-INF/*' -d $T/test-classes
  done
  echo "$aars" > $stamp
fi

# 2. resources: app first (with aapt v1 the first -S wins on a duplicate), then stand-ins, then libraries
rm -rf $W/res $W/res-ids $W/gen $T/generated-sources/r
mkdir -p $W/res $W/res-ids/values $W/gen $T/generated-sources/r
SARGS=""; PKGS=""
for d in $W/x/*; do
  n=$(basename "$d")
  case $n in support-compat-*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" $W/res/$n; SARGS="$SARGS -S $W/res/$n"
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
  fi
done
# patch 1: aapt v1 has no <id> tag
grep -rlE '<id ' $W/res | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
# patch 2: aapt v1 rejects format= on a framework attr inside declare-styleable
grep -rlE '<attr format="[^"]*" name="android:' $W/res | xargs -r sed -i -E 's#<attr format="[^"]*" name="(android:[A-Za-z]+)"#<attr name="\1"#g'
# patch 3: aapt v1 rejects forward @id/ references: declare every library @+id up front
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' $W/res | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > $W/res-ids/values/aapt1_ids.xml
APP_RES=""
[ -d src/main/res ] && APP_RES="-S src/main/res"
[ -d stubs/res ] && APP_RES="$APP_RES -S stubs/res"
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -I $FRAMEWORK -M src/main/AndroidManifest.xml \
  $APP_RES $SARGS -S $W/res-ids $ASSETS -J $T/generated-sources/r \
  --extra-packages "${PKGS#:}" -F $W/resources.ap_

# 3. Robolectric: the manifest, the resource apk and the package
mkdir -p $T/test-classes/com/android/tools
{ echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$PWD/$W/resources.ap_"
  [ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets"
  echo "android_custom_package=com.telvero.buding"; } > $T/test-classes/com/android/tools/test_config.properties
