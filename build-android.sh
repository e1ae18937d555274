#!/bin/sh
# Run by Maven: unpacks the AARs, makes R with Debian's aapt and target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar/x" && mkdir -p "$T/aar/x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES="" ASSETS="" PKGS=""
for aar in "$T"/aar/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d" && rm "$aar"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  # support-compat's resources clash with androidx.core's
  case $d in *com.android.support.*) rm -rf "$d/res";; esac
  # aapt v1 does not know AAPT2's <id name="..."/> shorthand
  [ -d "$d/res" ] && RES="$RES -S $d/res" && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  [ -d "$d/assets" ] && ASSETS="$ASSETS -A $d/assets"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
