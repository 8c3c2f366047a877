#!/usr/bin/env bash
# Mirrors src/main/java into the build's source folder, less the paths listed in not-compiling.txt
# (the sources that don't compile yet, or depend on one that doesn't; see README).
# usage: src-filter.sh <repository root> <output folder>
set -euo pipefail
ROOT=$1; OUT=$2
LIST=$ROOT/not-compiling.txt
rm -rf "$OUT"; mkdir -p "$(dirname "$OUT")"
cp -al "$ROOT/src/main/java" "$OUT" 2>/dev/null || { rm -rf "$OUT"; cp -a "$ROOT/src/main/java" "$OUT"; }
n=0
while read -r path; do
  case "$path" in src/main/java/*) rm -f "$OUT/${path#src/main/java/}"; n=$((n+1));; esac
done < "$LIST"
echo "src-filter: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files compiled, $n left out (not-compiling.txt)"
