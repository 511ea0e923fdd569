#!/usr/bin/env python3
"""Builds OUT_DIR as a tree of symlinks to the .kt/.java files that LIST selects, so that kotlinc and
javac compile exactly the same subset (kotlin-maven-plugin has no includes/excludes and always adds
every compile source root, so the selection has to be a source root itself).

LIST lines (# starts a comment):
  root=DIR        following patterns are relative to DIR (relative DIRs: to LIST's folder)
  + PATTERN       include files matching PATTERN
  - PATTERN       exclude files matching PATTERN (an exclude beats any include)
PATTERN is a shell pattern on the path below root in which * also crosses '/', e.g.
  + com/galnotro/models_library/*      - */Search.kt      + *
LIST may be a folder: then every *.txt in it is read, in name order (one list a part), and each
file's root= lines are relative to that folder.
Usage: select-sources.py LIST OUT_DIR"""
import glob, os, shutil, sys
from fnmatch import fnmatchcase

lst, out = sys.argv[1], sys.argv[2]
if os.path.isdir(lst):
    base, files = os.path.abspath(lst), sorted(glob.glob(os.path.join(lst, '*.txt')))
else:
    base, files = os.path.dirname(os.path.abspath(lst)), [lst]
roots, inc, exc = [], {}, {}
root = None
for name in files:
    for line in open(name, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        if line.startswith('root='):
            root = os.path.realpath(os.path.join(base, line[5:]))
            if root not in roots:
                roots.append(root)
        elif line.startswith('+ '):
            inc.setdefault(root, []).append(line[2:])
        elif line.startswith('- '):
            exc.setdefault(root, []).append(line[2:])
        else:
            sys.exit('select-sources: bad line: ' + line)
picked = set()
for r in roots:
    for dp, dn, fn in os.walk(r):
        for f in fn:
            if not (f.endswith('.kt') or f.endswith('.java')):
                continue
            rel = os.path.relpath(os.path.join(dp, f), r)
            if any(fnmatchcase(rel, p) for p in inc.get(r, [])) and \
                    not any(fnmatchcase(rel, p) for p in exc.get(r, [])):
                picked.add(f'{r}/{rel}\t{rel}')
listing = ''.join(sorted(l + '\n' for l in picked))
# Rebuild only when the selection changed (keeps javac's stale-source check meaningful).
if os.path.isdir(out) and os.path.isfile(out + '.list') and open(out + '.list').read() == listing:
    print(f'[select-sources] up to date: {len(picked)} files')
    sys.exit(0)
shutil.rmtree(out, ignore_errors=True)
for l in sorted(picked):
    src, rel = l.split('\t')
    os.makedirs(os.path.dirname(os.path.join(out, rel)), exist_ok=True)
    os.symlink(src, os.path.join(out, rel))
open(out + '.list', 'w').write(listing)
kt = sum(1 for l in picked if l.endswith('.kt'))
print(f'[select-sources] {kt} .kt + {len(picked) - kt} .java files -> {out}')
