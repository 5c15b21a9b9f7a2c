#!/usr/bin/perl
# Rewrites an AAR's res/ directory (in place) into something Debian's aapt v1 (Android 10) accepts.
# usage: patch-res.pl <res dir>
#  - <macro name="x">v</macro> (aapt2 only, e.g. material >= 1.6): inline every @macro/x, drop the definitions
#  - <id name="x"/> (aapt2 shorthand)             -> <item type="id" name="x"/>
#  - <attr format="..." name="android:foo"/>      -> <attr name="android:foo"/> (v1: "already been defined")
#  - the same <attr name="..."/> twice in one <declare-styleable> -> keep the first
#  - <dimen name="x">30%</dimen> (v1: fraction not allowed) -> <item name="x" type="dimen">30%</item>
#  - @id/x in layouts etc.                       -> @+id/x (v1 wants the id declared first)
#  - android:lStar (API 31, unknown to API 29's framework-res.apk) -> dropped
use strict;
use warnings;
use File::Find;

my $dir = shift or die "usage: $0 <res dir>\n";
my @files;
find(sub { push @files, $File::Find::name if -f $_ && /\.xml$/ }, $dir);

sub slurp { my $f = shift; local $/; open my $h, '<', $f or die "$f: $!"; my $s = <$h>; close $h; return $s; }

my %macro;
for my $f (grep { m{/values[^/]*/[^/]+\.xml$} } @files) {
  my $s = slurp($f);
  while ($s =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $macro{$1} = $2; }
}
# macros may refer to macros
for my $k (keys %macro) {
  for (1 .. 10) { last unless $macro{$k} =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
}

for my $f (@files) {
  my $s = slurp($f);
  my $o = $s;
  $s =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>[ \t]*\n?}{}sg;
  $s =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : die "$f: unknown macro $1\n"}ge;
  # aapt2 accepts @id/x before any @+id/x declares it; aapt v1 does not
  $s =~ s{="\@id/}{="\@+id/}g unless $f =~ m{/values[^/]*/[^/]+\.xml$};
  $s =~ s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
  $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $s =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  $s =~ s{[ \t]*<attr\s+name="android:lStar"\s*/>[ \t]*\n?}{}g;
  $s =~ s{[ \t]*<item\s+name="android:lStar"\s*>[^<]*</item>[ \t]*\n?}{}g;
  $s =~ s{\s+android:lStar="[^"]*"}{}g;
  $s =~ s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
    my ($a, $body, $c) = ($1, $2, $3); my %seen;
    $body =~ s{([ \t]*<attr\s+name="([^"]+)"\s*/>[ \t]*\n?)}{$seen{$2}++ ? '' : $1}ge;
    $a . $body . $c
  }sge;
  if ($s ne $o) { open my $h, '>', $f or die "$f: $!"; print $h $s; close $h; }
}
