#!/usr/bin/env bash
# Unpacks the AAR dependencies Maven resolved, puts their classes on the class path
# (by unzipping classes.jar + libs/*.jar into target/classes or target/test-classes)
# and compiles the app + library resources with Debian's aapt 1.
# usage: android-res.sh <basedir> <builddir> <app-package>
# inputs : <builddir>/aars.txt       main AARs, ':'-separated, Maven order (dependency:build-classpath)
#          <builddir>/test-aars.txt  test-scope AARs (e.g. androidx.test:monitor from Robolectric)
# outputs: <builddir>/aars/<name>/   unpacked AARs
#          <builddir>/generated-sources/r/**/R.java  (app package + every library package)
#          <builddir>/resources.ap_  binary resources (resources.arsc, compiled xml, AndroidManifest.xml, assets)
set -euo pipefail
base=$1 build=$2 app_pkg=$3
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "android-res.sh: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

unpack() { # $1 = list file, $2 = classes dir; appends each unpacked dir to $order
  local list=$1 classes=$2 aar name dir
  [ -s "$list" ] || return 0
  mkdir -p "$classes"
  for aar in $(tr ':' '\n' < "$list"); do
    # artifactId-version plus a short hash of the path (two groups may share an artifactId)
    name=$(basename "$aar" .aar)-$(printf %s "$aar" | md5sum | cut -c1-6)
    dir=$build/aars/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      # aapt 1 predates the <id name="x"/> shorthand that newer AARs use (lifecycle 2.3+, savedstate 1.1+)
      [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      touch "$dir/.done"
    fi
    # class files: classes.jar and any libs/*.jar (keep META-INF: kotlinc needs the *.kotlin_module files)
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    order+=("$dir")
  done
}

order=()
unpack "$build/aars.txt" "$build/classes"
main_aars=("${order[@]}")
order=()
unpack "$build/test-aars.txt" "$build/test-classes"

# aapt: app res first (highest priority), then library res in Maven's dependency order
res_args=(-S "$base/src/main/res" -S "$base/stubs/res")
pkgs=()
for dir in "${main_aars[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$build/generated-sources/r"; mkdir -p "$build/generated-sources/r"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$build/generated-sources/r" \
  -F "$build/resources.ap_"
