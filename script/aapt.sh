#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aar, puts their
# classes on the class path (test-only AARs on the test class path) and links the app's and the
# AARs' resources with Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S "$root/src/main/res"); pkgs=()
for a in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar/x/$n
  [ -d "$d" ] && continue
  out=$t/classes; [[ $a == */test/* ]] && out=$t/test-classes
  mkdir -p "$d"; (cd "$d" && jar xf "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$out" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF); fi
  done
  [[ $a == */test/* ]] && continue
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" \
  --extra-packages "$extra" --custom-package com.altavex.qiche -J "$t/generated-sources/r" -F "$t/resources.ap_"
