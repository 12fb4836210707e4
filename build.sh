#!/bin/sh
# Builds the app and runs its tests: ./build.sh [maven goals], default "test".
# Stage 1 fetches the AARs, tools/prepare.py unpacks them, picks the admitted sources
# (stay-out.txt) and runs aapt; stage 2 compiles with Kotlin + javac and runs Robolectric.
set -e
cd "$(dirname "$0")"
if [ ! -f target/aar/files/.done ] || [ pom.xml -nt target/aar/files/.done ]; then
  rm -rf target/aar
  mvn -B -q -Paars initialize
  touch target/aar/files/.done
fi
rm -rf target/classes target/test-classes
python3 tools/prepare.py
if [ $# -eq 0 ]; then set -- test; fi
exec mvn -B "$@"
