#!/usr/bin/env bash
# Turns the AARs that Maven copied into target/android/aars into what javac and Robolectric read:
# one jar of all library classes (libs.jar), R classes and a resource apk linked by Debian's aapt,
# and the test_config.properties through which Robolectric finds the app.
set -eu
cd "$(dirname "$0")/.."
out=target/android
mkdir -p "$out/gen" "$out/config/com/android/tools"

if [ ! -f "$out/libs.jar" ]; then
  rm -rf "$out/aar" "$out/classes"
  mkdir -p "$out/aar" "$out/classes"
  for f in "$out"/aars/*; do
    name=$(basename "${f%.*}")
    case "$f" in
      *.aar)
        unzip -q -o "$f" -d "$out/aar/$name"
        for j in "$out/aar/$name/classes.jar" "$out/aar/$name"/libs/*.jar; do
          [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes"
        done ;;
      *.jar) unzip -q -o "$f" -d "$out/classes" ;;
    esac
  done
  # aapt (framework API 29) rejects three forms that newer library resources use.
  find "$out/aar" -path '*/res/*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
    -e 's#"@id/#"@+id/#g' {} +
  rm -f "$out"/classes/META-INF/{MANIFEST.MF,*.SF,*.RSA,*.DSA}
  (cd "$out/classes" && jar cf ../libs.jar .)
fi

res=() packages=
for d in "$out"/aar/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "${packages#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/gen" -F "$out/resources.ap_"

cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.example.d.myapplication
PROPS
