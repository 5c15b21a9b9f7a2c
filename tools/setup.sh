#!/usr/bin/env bash
# Machine setup (.ci/run calls it): Debian's aapt v1 and Android 10's framework-res.apk.
set -euo pipefail
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO="sudo"
$SUDO apt-get update -qq
DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
