#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to DIR/aars: its classes (and libs/*.jar) into DIR/classes, the rest into
# DIR/aars/NAME for the app's aapt step.
set -euo pipefail
T=$1
mkdir -p "$T/classes"
for aar in "$T"/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
done
