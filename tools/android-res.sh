#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin wrote
# target/aars.txt (every AAR path, ':'-separated, in Maven's resolution order).
#  1. unpacks every AAR under target/aars/<name>/ and its classes.jar (and libs/*.jar) into target/classes,
#     so that kotlinc, javac and surefire see them (Maven puts no AAR on a class path)
#  2. compiles the app's and the libraries' res/ (patched for aapt v1 by patch-res.pl) with Debian's aapt v1
#     against Debian's framework-res.apk: target/generated-sources/r/**/R.java, target/app.ap_
#  3. writes the app's R into every package that imports one, and one R per library package (gen-r.pl)
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail

T="${1:?usage: android-res.sh <project.build.directory> <project.basedir>}"
B="${2:?usage: android-res.sh <project.build.directory> <project.basedir>}"
TOOLS="$B/tools"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$B/src/main/AndroidManifest.xml"
APP_RES="$B/src/main/res"
# the packages whose code imports the app's R
APP_R_PACKAGES="app app.di app.resources res resources di games com.obsalio com.obsalio.nmfcm com.obsalio.nmhms"

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian's aapt and android-framework-res: run tools/setup.sh" >&2
  exit 1
fi

rm -rf "$T/aars" "$T/aar-res" "$T/generated-sources/r" "$T/classes"
mkdir -p "$T/aars" "$T/aar-res" "$T/generated-sources/r" "$T/classes"

# aapt v1 only knows API 29's attributes: drop -v30+ resource dirs (Robolectric then uses lower qualifiers)
patch_res() {
  cp -r "$1" "$2"
  find "$2" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9])([^0-9].*)?$' -exec rm -rf {} +
  perl "$TOOLS/patch-res.pl" "$2"
}

pkgs=()
resargs=()
n=0
while IFS= read -r aar || [ -n "$aar" ]; do      # (the list has no final newline)
  [ -n "$aar" ] || continue
  n=$((n+1))
  name="$(printf '%03d' "$n")-$(basename "$aar" .aar)"
  d="$T/aars/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    patch_res "$d/res" "$T/aar-res/$name"
    resargs+=(-S "$T/aar-res/$name")
    [ -n "$pkg" ] && [ -f "$d/R.txt" ] && pkgs+=("$pkg=$d/R.txt")
  fi
done < <(tr ':' '\n' < "$T/aars.txt")
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/classes/module-info.class" "$T/classes/META-INF/versions"
echo "android-res.sh: $n AARs unpacked, ${#pkgs[@]} with resources"

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APP_RES" "${resargs[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  --output-text-symbols "$T" \
  -F "$T/app.ap_"
APP_PKG="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)"
APP_R="$T/generated-sources/r/${APP_PKG//.//}/R.java"
for p in $APP_R_PACKAGES; do
  mkdir -p "$T/generated-sources/r/${p//.//}"
  sed "s/^package $APP_PKG;/package $p;/" "$APP_R" > "$T/generated-sources/r/${p//.//}/R.java"
done
perl "$TOOLS/gen-r.pl" "$T/R.txt" "$T/generated-sources/r" "${pkgs[@]}"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$MANIFEST
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
EOT
echo "android-res.sh: resources compiled to $T/app.ap_"
