#!/usr/bin/env bash
# Check mode: compiles every first-commit file at once (profile "check") and lists the compiler's
# errors by file, most errors first. Kotlin's errors come first; javac runs only once Kotlin compiles.
# usage: bash tools/check.sh [extra mvn args]   (full log: target/check.log)
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
mvn -B -Pcheck compile "$@" > target/check.log 2>&1
rc=$?
perl -ne '
  if (m{^(?:\[ERROR\] |e: )(?:file://)?\S*?/built-src/(\S+?\.(?:kt|java)):?\[?(\d+)[:,](\d+)\]?:? (.*)}) { push @{$e{$1}}, "  $2:$3 $4" unless $seen{"$1:$2:$3 $4"}++; }
  END {
    for my $f (sort { @{$e{$b}} <=> @{$e{$a}} || $a cmp $b } keys %e) { print "$f (", scalar(@{$e{$f}}), ")\n", map("$_\n", @{$e{$f}}); }
    my $n = 0; $n += @{$e{$_}} for keys %e;
    print "check: $n errors in ", scalar(keys %e), " files\n";
  }' target/check.log
[ $rc -eq 0 ] && echo "check: every first-commit file compiles"
exit $rc
