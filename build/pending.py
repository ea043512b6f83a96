#!/usr/bin/env python3
"""Dev-time helper (not run by the build): keeps di/*.kt compiling while classes they name are
still missing. Every line of di/ that names a missing class (an import, or the whole single or
viewModel block) is commented out unchanged behind the marker "// pending: ".

    python3 build/pending.py    restores every pending line, compiles, and comments out again
                                what still names an unresolved class, until di/ compiles.
"""
import os, re, subprocess, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
DI = os.path.join(ROOT, 'src/main/java/org/solvarix/dress/di')
MARK = '// pending: '
START = re.compile(r'^\s*(single|viewModel|factory)\b')


def files():
    return [os.path.join(DI, f) for f in sorted(os.listdir(DI)) if f.endswith('.kt')]


def restore():
    for path in files():
        lines = open(path).read().split('\n')
        open(path, 'w').write('\n'.join(l[len(MARK):] if l.startswith(MARK) else l for l in lines))


def comment(path, errors):
    """Comments out each import line with an error, and each block holding a line with one."""
    lines = open(path).read().split('\n')
    out, i = [], 0
    while i < len(lines):
        line = lines[i]
        if line.startswith('import ') and i + 1 in errors:
            out.append(MARK + line); i += 1; continue
        if START.match(line):
            depth, j = 0, i
            while True:
                depth += lines[j].count('{') - lines[j].count('}')
                if depth <= 0: break
                j += 1
            hit = any(k + 1 in errors for k in range(i, j + 1))
            out.extend(MARK + l if hit else l for l in lines[i:j + 1])
            i = j + 1; continue
        out.append(line); i += 1
    open(path, 'w').write('\n'.join(out))


restore()
for _ in range(10):
    log = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=ROOT, capture_output=True, text=True).stdout
    found = {}
    for m in re.finditer(r"generated-sources/app/org/solvarix/dress/di/(\w+\.kt):(\d+):\d+ ", log):
        found.setdefault(m.group(1), set()).add(int(m.group(2)))
    if not found:
        break
    for name, errors in found.items():
        comment(os.path.join(DI, name), errors)
print(subprocess.run(['grep', '-c', MARK] + files(), capture_output=True, text=True).stdout)
