#!/usr/bin/env bash
# Android steps Maven has no plugin for.
#   android-res.sh classes <android-libs target>   unzip each resolved AAR's classes.jar (+ libs/*.jar) into target/classes
#   android-res.sh resources <app target>          aapt2/aapt over every AAR's res, the stubs' res and src/main/res:
#       resources.apk, R for the app and for each AAR/stub package, test_config.properties, the filtered sources
set -euo pipefail
mode=$1; target=$(cd "$2" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$root/android-libs/target/aars.txt
list() { sed -n 's/^ *\([^:]*\):\([^:]*\):aar:\([^:]*\):[a-z]*:\(.*\)$/\1.\2-\3 \4/p' "$aars"; }

if [ "$mode" = classes ]; then
  stamp=$target/classes/.aars
  if [ -f "$stamp" ] && cmp -s "$aars" "$stamp"; then exit 0; fi
  mkdir -p "$target/classes" "$target/aar"
  list | while read -r name file; do
    rm -rf "$target/aar/$name"; mkdir -p "$target/aar/$name"
    unzip -qo "$file" 'classes.jar' 'libs/*.jar' -d "$target/aar/$name" 2>/dev/null || true
    for jar in "$target/aar/$name"/classes.jar "$target/aar/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
  done
  cp "$aars" "$stamp"
  exit 0
fi

# resources
aapt_tool=${AAPT:-aapt2}
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
a=$target/aapt; mkdir -p "$a/res" "$a/flat" "$a/full"
gen=$target/generated-sources/aapt; rm -rf "$gen"; mkdir -p "$gen"
manifest=$root/src/main/AndroidManifest.xml
overlays=()   # lowest priority first
pkgs=()       # "package R.txt" of each AAR
n=100
while read -r name file; do
  n=$((n+1)); d=$a/res/$n-$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d.tmp"; unzip -qo "$file" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d.tmp" 2>/dev/null || true
    mv "$d.tmp" "$d"
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1) $d/R.txt")
  fi
  if [ -d "$d/res" ]; then
    [ -f "$a/flat/$n-$name.zip" ] || aapt2 compile --dir "$d/res" -o "$a/flat/$n-$name.zip"
    overlays=("$a/flat/$n-$name.zip" "${overlays[@]}")
  fi
done < <(list)

# stubs' own resources (stubs/*/res), then the app's: the last overlay wins
for r in "$root"/stubs/*/res; do
  [ -d "$r" ] || continue
  s=$(basename "$(dirname "$r")")
  rm -f "$a/flat/stub-$s.zip"; aapt2 compile --dir "$r" -o "$a/flat/stub-$s.zip"
  overlays+=("$a/flat/stub-$s.zip")
done
rm -f "$a/flat/app.zip"; aapt2 compile --dir "$root/src/main/res" -o "$a/flat/app.zip"
overlays+=("$a/flat/app.zip")
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
stable=(); [ -f "$root/tools/stable-ids.txt" ] && stable=(--stable-ids "$root/tools/stable-ids.txt")
args=(); for o in "${overlays[@]}"; do args+=(-R "$o"); done
rm -rf "$a/full"; mkdir -p "$a/full"
aapt2 link --auto-add-overlay --no-version-vectors --manifest "$manifest" "${assets[@]}" -I "$fw" "${stable[@]}" \
  "${args[@]}" -o "$a/resources.apk" --java "$a/full" --output-text-symbols "$a/R.txt"
cp -r "$a/full/." "$gen/"

# R of each AAR package: the symbols of its R.txt with the linked values
write_r() {  # package symbols-file
  local p=$1 dir=$gen/${1//.//}
  [ -f "$dir/R.java" ] && return 0
  mkdir -p "$dir"
  awk -v pkg="$p" -v skip="$a/r-skipped.txt" '
    NR==FNR { v[$2" "$3]=$0; next }
    { key=$2" "$3; if (!(key in v)) { print pkg" "key >> skip; next }
      split(v[key], f, " "); t=f[2]; val=v[key]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
      body[t]=body[t] "    public static " (f[1]=="int[]" ? "final int[] " : "final int ") f[3] " = " val ";\n" }
    END { print "package " pkg ";\npublic final class R {"; for (t in body) print "  public static final class " t " {\n" body[t] "  }"; print "}" }
  ' "$a/R.txt" "$2" > "$dir/R.java"
}
rm -f "$a/r-skipped.txt"
for e in "${pkgs[@]}"; do write_r ${e}; done
# packages whose R a stub stands in for (stubs/*/r-packages.txt): every merged symbol
for f in "$root"/stubs/*/r-packages.txt; do
  [ -f "$f" ] || continue
  while read -r p; do [ -n "$p" ] && write_r "$p" "$a/R.txt"; done < "$f"
done

# Robolectric reads the app's resources through this file
cfg=$target/generated-test-resources/android/com/android/tools; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$a/resources.apk
android_merged_assets=$root/src/main/assets
android_custom_package=com.example.zcfs
PROPS

# the sources of the build: src/main/java less the files app/excluded-sources.txt lists (see README)
src=$target/src-main; rm -rf "$src"; cp -al "$root/src/main/java" "$src"
grep -v '^\s*\(#\|$\)' "$root/app/excluded-sources.txt" 2>/dev/null | while read -r f; do rm -rf "${src:?}/$f"; done || true
# stand-in classes that must compile together with the app's own (stubs/*/app-src)
for d in "$root"/stubs/*/app-src; do [ -d "$d" ] && cp -r "$d/." "$src/"; done
true
