#!/usr/bin/env bash
# Android build steps without an Android SDK, run by Maven in generate-sources (usage: resources.sh BUILD_DIR):
# unpacks the AARs' classes onto the class paths, compiles src/main/res with the AARs' res/ through Debian's
# aapt into R.java and the binary resources Robolectric loads, and links OpenCV from Debian's packages.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$(mkdir -p "$1" && cd "$1" && pwd)
aars=$out/aars; [ -d "$aars" ] || aars=$root/target/aars
test_aars=$out/test-aars; [ -d "$test_aars" ] || test_aars=$root/target/test-aars
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes" "$out/aar" "$out/generated-sources/aapt" "$out/android" "$out/native"

unpack() { # AAR, classes folder
  local dir=$out/aar/$(basename "$1" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$1")
    # aapt1 rejects three aapt2-only forms in AAR values.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$2" && jar xf "$jar"); done
  rm -rf "$2/META-INF"
}
res_args=() packages=()
for aar in "$aars"/*.aar; do
  unpack "$aar" "$out/classes"
  dir=$out/aar/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
for aar in "$test_aars"/*.aar; do [ -e "$aar" ] && unpack "$aar" "$out/test-classes"; done

# androidx.core uses android:lStar (API 31), unknown to Debian's API 29 framework-res: a tiny APK declares it.
lstar=$out/android/lstar
mkdir -p "$lstar/res/values"
cat > "$lstar/res/values/public.xml" <<'XML'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
XML
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$lstar/AndroidManifest.xml"
aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -I "$framework" -F "$lstar/lstar.apk" >/dev/null

extra=$(IFS=:; echo "com.valdaza.cameramodule:${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" -I "$lstar/lstar.apk" -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
  -J "$out/generated-sources/aapt" --extra-packages "$extra" -F "$out/android/resources.ap_" \
  > "$out/android/aapt.log" 2>&1 || { grep -v 'entry count inconsistent' "$out/android/aapt.log" >&2; exit 1; }

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.valdaza.icscompany_v2
PROPS

# OpenCV: Debian's Java API onto the class path, its JNI library under the name ICSCameraView loads.
(cd "$out/classes" && jar xf /usr/share/java/opencv.jar org)
ln -sf /usr/lib/jni/libopencv_java460.so "$out/native/libopencv_java3.so"
