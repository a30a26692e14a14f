#!/bin/bash
# Developer helper: runs the given tests in a private copy of the tree (/tmp/wt-NAME), so several runs can go at once.
# Usage: bash build/testin.sh NAME TestClass[,TestClass2]   (surefire reports in /tmp/wt-NAME/target/surefire-reports)
cd "$(dirname "$0")/.."
W=/tmp/wt-$1
mkdir -p $W
rsync -a --delete --exclude target --exclude .git ./ $W/
[ -d $W/target/aars ] || { mkdir -p $W/target; cp -r target/aars target/aar-files target/aar-classes $W/target/ 2>/dev/null; }
cd $W && mvn -o -q test -Dtest="$2" -Dsurefire.failIfNoSpecifiedTests=false 2>&1 | grep -v 'WARN: Android SDK' | tail -80
grep -h 'Tests run' target/surefire-reports/*.txt 2>/dev/null
