#!/usr/bin/env bash
# Brings the AARs that Maven unpacked under target/aars into the build: their classes into target/classes,
# their res/ (rewritten for Debian's aapt v1, see ../shared/BUILD-NOTES.md) linked with src/main/res into R.java for
# the app and every library package, and the resource apk that Robolectric reads.
set -euo pipefail
T=${1:-target}
RES=$T/aar-res
GEN=$T/generated-sources/r
rm -rf "$RES" "$GEN"
mkdir -p "$RES" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
pkgs=()
res=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$T/aars/$n
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES/$n"
    rm -rf "$RES/$n"/*-v3[0-9] "$RES/$n"/*-v3[0-9]-*
    find "$RES/$n" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)}{$1$2}g;
      s{(<attr\b[^>]*name="android:[^"]*")\s+format="[^"]*"}{$1}g;
      s{<dimen name="([^"]*)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    ' {} +
    find "$RES/$n" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    res+=(-S "$RES/$n")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" com.lm.Piccolo | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(readlink -f "$T")/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.valvafen.lamp.mobile
PROPS
