#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources): lays the sources that the build compiles
# into target/built-src as hard links to src/main/java, less the files and folders of the pom's
# property left.out (one path a line, relative to src/main/java). With build.all=true (profile "check")
# every first-commit file is laid. The files of the property left.out.always (copies of a class that
# another file declares, and what serves only them) are left out in every mode.
set -euo pipefail
T="$1"; B="$2"; ALL="$3"; LEFT_OUT="$4"; ALWAYS="${5:-}"
rm -rf "$T/built-src"
mkdir -p "$T/built-src"
cp -al "$B/src/main/java/." "$T/built-src/"
if [ "$ALL" != "true" ]; then
  while IFS= read -r p; do
    p="$(echo "$p" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//')"
    [ -n "$p" ] || continue
    [ -e "$T/built-src/$p" ] || { echo "sources.sh: left.out names $p, which does not exist" >&2; exit 1; }
    rm -rf "$T/built-src/$p"
  done <<< "$LEFT_OUT"
fi
while IFS= read -r p; do
  p="$(echo "$p" | sed 's/^[[:space:]]*//;s/[[:space:]]*$//')"
  [ -n "$p" ] || continue
  [ -e "$B/src/main/java/$p" ] || { echo "sources.sh: left.out.always names $p, which does not exist" >&2; exit 1; }
  rm -rf "$T/built-src/$p"
done <<< "$ALWAYS"
echo "sources.sh: $(find "$T/built-src" -type f | wc -l) source files laid"
