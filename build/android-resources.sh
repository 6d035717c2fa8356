#!/usr/bin/env bash
# Links src/main/res with the res/ of the AARs that build/android-libs unpacked (rewritten for Debian's aapt v1, see
# ../shared/BUILD-NOTES.md) into R.java for the app and every library package, and the resource apk that Robolectric
# reads. Arguments: the app's build folder, the android-libs build folder.
set -euo pipefail
T=${1:-target}
LIBS=${2:-build/android-libs/target}
RES=$T/aar-res
GEN=$T/generated-sources/r
rm -rf "$RES" "$GEN"
mkdir -p "$RES" "$GEN" "$T/test-classes/com/android/tools"
pkgs=()
res=()
for aar in "$LIBS"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$LIBS/aars/$n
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
