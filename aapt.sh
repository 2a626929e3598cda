#!/usr/bin/env bash
# Android resources for a plain Maven build; the pom runs it in generate-sources, after
# maven-dependency-plugin has copied every AAR (transitive ones too) to target/aar/*.aar.
#  1. unpacks each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes, which is on the compile and the test class path;
#  2. compiles the app's and every AAR's res/ with Debian's aapt2 and links them against the
#     API 29 framework into target/resources.apk, writing R.java (final ids) for the app package
#     and, with the same ids, for every library package into target/generated-sources/r;
#  3. writes com/android/tools/test_config.properties, where Robolectric finds the apk.
set -euo pipefail
cd "$(dirname "$0")"
out=target
framework=/usr/share/android-framework-res/framework-res.apk
manifest=src/main/AndroidManifest.xml
androidall=${1:?usage: aapt.sh path/to/android-all.jar}
pkgof() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }

rm -rf "$out/aapt2" "$out/generated-sources/r"
mkdir -p "$out/aapt2" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"
# Newer AndroidX/material resources name framework symbols of API 30+ (android:attr/lStar,
# android:color/system_neutral1_0, ...) that API 29's framework-res.apk lacks. Give aapt2 a second
# "android" package with just those symbols, at their real public ids (read off android-all's
# android.R), so that the ids in resources.apk are right on the SDK Robolectric runs.
stub=$out/android-stub; rm -rf "$stub"; mkdir -p "$stub/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$stub/AndroidManifest.xml"
{ aapt2 dump resources "$framework" | awk '$1=="resource" && $NF=="PUBLIC" {print "have", $3}'
  javap -constants -cp "$androidall" 'android.R$attr' 'android.R$color' 'android.R$dimen' 'android.R$style' \
    'android.R$drawable' 'android.R$string' 'android.R$integer' 'android.R$bool' 'android.R$id'
} | awk '
  $1=="have" { have[$2]=1; next }
  /^public final class android\.R\$/ { t=$4; sub(/.*\$/, "", t); next }
  $1=="public" && $4=="int" && $6=="=" {
    n=$5; if (t=="style") gsub(/_/, ".", n)
    if ((t "/" n) in have) next
    v["attr"]="<attr name=\"" n "\"/>"; v["color"]="<color name=\"" n "\">#000</color>"
    v["dimen"]="<dimen name=\"" n "\">0dp</dimen>"; v["style"]="<style name=\"" n "\" parent=\"\"/>"
    v["drawable"]="<drawable name=\"" n "\">#000</drawable>"; v["string"]="<string name=\"" n "\"/>"
    v["integer"]="<integer name=\"" n "\">0</integer>"; v["bool"]="<bool name=\"" n "\">false</bool>"
    v["id"]="<item type=\"id\" name=\"" n "\"/>"
    id=$7; sub(/;/, "", id)
    printf "%s<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", v[t], t, n, id
  }
  BEGIN { print "<resources>" } END { print "</resources>" }' > "$stub/res/values/public.xml"
aapt2 compile --dir "$stub/res" -o "$stub/res.zip"
aapt2 link -x --manifest "$stub/AndroidManifest.xml" "$stub/res.zip" -o "$stub/android-stub.apk"

links=()    # aapt2 link -R: on a conflict the last one wins, so libraries first, the app last
assets=()
pkgs=()
for aar in "$out"/aar/*.aar; do
  d=${aar%.aar}; name=${d##*/}
  rm -rf "$d"; unzip -qq -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do   # unzip exits 1 on a warning such as an empty jar
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$out/classes" || [ $? -eq 1 ]; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$out/aapt2/$name.zip"
    links+=(-R "$out/aapt2/$name.zip")
  fi
  if [ -d "$d/assets" ]; then assets+=(-A "$d/assets"); fi
  pkgs+=("$(pkgof "$d/AndroidManifest.xml")")
done
pkgs+=(com.tencent.qcloud.tuikit.tuichat)   # the app's own TUIChat classes use that package's R
aapt2 compile --dir src/main/res -o "$out/aapt2/app.zip"
links+=(-R "$out/aapt2/app.zip")
if [ -d src/main/assets ]; then assets=(-A src/main/assets "${assets[@]}"); fi

aapt2 link --auto-add-overlay -I "$framework" -I "$stub/android-stub.apk" --manifest "$manifest" "${links[@]}" "${assets[@]}" \
  --java "$out/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | grep . | sort -u | paste -sd: -)" \
  -o "$out/resources.apk"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$out/resources.apk
android_merged_manifest=$PWD/$manifest
android_custom_package=$(pkgof "$manifest")
PROPS
