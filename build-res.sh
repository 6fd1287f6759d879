#!/usr/bin/env bash
# Maven runs this in generate-sources, after it copied the AARs to target/aar/: each is unpacked
# into target/aar/<name>/, its classes go into target/classes (Maven puts no AAR on a class path), and Debian's aapt
# builds every R class and the resource package that Robolectric reads.
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/assets"
# The first -S wins: the app's res, then higher-level libraries before the ones they build on.
LAST="appcompat appcompat-resources drawerlayout transition fragment core"
res=(-S src/main/res) tail=() pkgs=(com.weldemex.kuozhi.homework com.weldemex.eslive)
for f in "$T"/aar/*.aar; do
  name=$(basename "$f" .aar) d="$T/aar/$name"
  if [ ! -f "$d/.unpacked" ]; then
    unzip -qo "$f" classes.jar AndroidManifest.xml 'res/*' -d "$d" || true
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    touch "$d/.unpacked"
  fi
  [ -d "$d/res" ] || continue
  case " $LAST " in *" $name "*) ;; *) res+=(-S "$d/res") ;; esac
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for name in $LAST; do [ -d "$T/aar/$name/res" ] && res+=(-S "$T/aar/$name/res"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
