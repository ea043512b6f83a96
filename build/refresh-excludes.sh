#!/usr/bin/env bash
# Dev-time helper (not run by the build): recomputes build-excludes.txt as the files that can't
# compile yet. Starts from an empty list, compiles, adds every file with an error, and repeats
# until the rest compiles.
set -u
cd "$(dirname "$0")/.."
: > build-excludes.txt
for i in $(seq 1 15); do
  mvn -B -o -q compile > target/refresh-excludes.log 2>&1
  n=$(grep -oE 'ERROR\] file://[^:]*/target/generated-sources/app/[^:]+' target/refresh-excludes.log | sed 's|.*generated-sources/app/||' | sort -u)
  [ -z "$n" ] && break
  (cat build-excludes.txt; echo "$n") | sort -u > target/excludes.tmp && mv target/excludes.tmp build-excludes.txt
done
wc -l < build-excludes.txt
