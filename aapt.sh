#!/usr/bin/env bash
# Run by Maven (generate-sources): puts each AAR's classes on the class path and compiles the
# app's and the libraries' resources with Debian's aapt into target/app.ap_, which Robolectric
# reads, and an R class for each library package into target/generated-sources/r.
set -euo pipefail
t=target r=src/main/res
rm -rf $t/aar $t/generated-sources/r $t/pins
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/pins/values
# Pins each resource of src/main/res that R.java names to its value there.
awk '/final class/ {t = $5} /final int/ {print t, $5, substr($7, 1, 10)}' src/main/java/com/telnono/aghani/oumguil/R.java |
while read type name id; do
  case $type in
    id) grep -rq "@+id/$name\"" $r/layout || continue; echo "<item type=\"id\" name=\"$name\"/>" ;;
    *) ls $r/$type/$name.* >/dev/null 2>&1 || grep -q "name=\"$name\"" $r/values/values.xml || continue ;;
  esac
  echo "<public type=\"$type\" name=\"$name\" id=\"$id\"/>"
done | sed '1i <resources>' | sed '$a </resources>' > $t/pins/values/public.xml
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
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $r -S $t/pins "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F $t/app.ap_ \
  -J $t/generated-sources/r --custom-package "${pkgs[0]}" --extra-packages "$extra"
