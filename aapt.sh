#!/usr/bin/env bash
# Run by Maven (generate-sources): puts each AAR's classes on the class path and compiles the
# app's and the libraries' resources with Debian's aapt into target/app.ap_, which Robolectric
# reads, and an R class for each library package into target/generated-sources/r.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $t/classes; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # Three forms that aapt v1 rejects.
    find "$d/res" -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g;
      s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]:1}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F $t/app.ap_ \
  -J $t/generated-sources/r --custom-package "${pkgs[0]}" --extra-packages "$extra"
