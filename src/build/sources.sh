#!/usr/bin/env bash
# Copies src/main/java into BUILD_DIR/main-src, less the files that src/build/left-out.txt names
# (first-commit files that do not compile yet; see README.md), and stubs/ into BUILD_DIR/stubs-src, less its folder STUBS_LEFT_OUT (the
# ObjectBox stand-in where the real library runs; "none" keeps all). kotlinc and javac read the copies.
#
#   sources.sh BASEDIR BUILD_DIR [LIST [STUBS_LEFT_OUT]]
set -euo pipefail
base=$1
out=$2/main-src
rm -rf "$out" && mkdir -p "$out"
cp -a "$base/src/main/java/." "$out/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${3:-$base/src/build/left-out.txt}" | sed '/^$/d' | while read -r f; do
  rm -f "$out/$f"
done

stubs=$2/stubs-src
rm -rf "$stubs" && mkdir -p "$stubs"
[ -d "$base/stubs" ] && cp -a "$base/stubs/." "$stubs/"
rm -rf "${stubs:?}/${4:-none}"
