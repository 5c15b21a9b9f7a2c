#!/usr/bin/env python3
"""Rewrites README.md's "Left out" section from the pom's left.out and left.out.always lists.
An entry keeps the reason README already gives it; a new entry gets "not yet brought in".
usage (from the project root): python3 tools/left-out-readme.py"""
import re

pom = open('pom.xml').read()
entries = set()
for prop in ('left.out', 'left.out.always'):
    m = re.search(r'<%s>(.*?)</%s>' % (re.escape(prop), re.escape(prop)), pom, re.S)
    if m:
        entries |= {l.strip() for l in m.group(1).split('\n') if l.strip()}

readme = open('README.md').read()
head, _, rest = readme.partition('\n## Left out\n')
intro_end = rest.find('\n- `')
intro = rest[:intro_end + 1] if intro_end >= 0 else '\n'
reasons = {}
for m in re.finditer(r'^- `([^`]+)`( \(added\))?: (.*(?:\n  .*)*)', rest, re.M):
    reasons[m.group(1)] = (m.group(2) or '', m.group(3))
out = head + '\n## Left out\n' + intro
for e in sorted(entries):
    tag, why = reasons.get(e, ('', 'not yet brought in'))
    out += '- `%s`%s: %s\n' % (e, tag, why)
open('README.md', 'w').write(out)
print('README: %d left-out entries' % len(entries))
