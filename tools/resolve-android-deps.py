#!/usr/bin/env python3
"""Resolve the closure of Android (AAR/androidx) dependencies the way Gradle would
(highest version wins, POM ranges like [1.2.3] read as 1.2.3, dependencyManagement
entries of androidx POMs used as alignment constraints, KMP root artifacts replaced
by their -android/-jvm artifact, packaging read from each artifact's own POM
instead of the often missing or wrong <type> in the dependent's POM).

Maven itself cannot do this: androidx POMs pin siblings with hard ranges that
conflict, and many POMs (material, older androidx) omit <type>aar</type>.

Usage: resolve-android-deps.py REPO_DIR ROOTS_FILE [EXCLUDE_FILE]
ROOTS_FILE: lines "group:artifact:version". Prints "group:artifact:version:type" lines.
POMs are downloaded with Maven (batch) into REPO_DIR (a Maven local repository).
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

REPO = sys.argv[1]
ROOTS = [l.strip() for l in open(sys.argv[2]) if l.strip() and not l.startswith('#')]
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ''))
        else:  # alpha/beta/rc sort below release
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            rank = {'alpha': -3, 'beta': -2, 'rc': -1}.get(m.group(1).lower() if m else p, -4)
            out.append((0, rank, int(m.group(2)) if m and m.group(2) else 0))
    return out

def norm_version(v):
    v = v.strip()
    if v.startswith('[') or v.startswith('('):
        v = v.strip('[]()').split(',')[0].strip()
    return v

def pom_path(g, a, v):
    return os.path.join(REPO, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

def fetch(coords):
    missing = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not missing:
        return
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        f'</exclusion></exclusions></dependency>' for g, a, v in missing)
    pom = ('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           '<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>'
           f'<dependencies>{deps}</dependencies></project>')
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, 'pom.xml'), 'w').write(pom)
        r = subprocess.run(['mvn', '-q', '-B', f'-Dmaven.repo.local={REPO}', 'dependency:resolve'],
                           cwd=d, capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout[-3000:])
            raise SystemExit('POM download failed')

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

def read_pom(g, a, v):
    fetch([(g, a, v)])
    root = ET.parse(pom_path(g, a, v)).getroot()
    packaging = text(root, 'packaging') or 'jar'
    deps, managed = [], []
    ds = root.find(NS + 'dependencies')
    for d in (ds if ds is not None else []):
        scope = text(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
            continue
        dv = text(d, 'version')
        if not dv or '${' in dv:
            continue
        deps.append((text(d, 'groupId'), text(d, 'artifactId'), norm_version(dv), scope))
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None and g.startswith('androidx'):
        for d in dm.iter(NS + 'dependency'):
            if text(d, 'scope') == 'import':
                continue
            mv = text(d, 'version')
            if mv and '${' not in mv:
                managed.append((text(d, 'groupId'), text(d, 'artifactId'), norm_version(mv)))
    return packaging, deps, managed

def resolve(roots):
    want = {}
    for r in roots:
        g, a, v = r.split(':')
        want[(g, a)] = v
    while True:
        # traverse from roots with current selected versions
        selected = dict(want)
        scope = {}
        info = {}
        seen = set()
        frontier = [tuple(r.split(':')[:2]) for r in roots]
        for k in frontier:
            scope[k] = 'compile'
        while frontier:
            fetch([(g, a, selected[(g, a)]) for g, a in frontier])
            nxt = []
            for k in frontier:
                if k in seen:
                    continue
                seen.add(k)
                info[k] = read_pom(k[0], k[1], selected[k])
                for dg, da, dv, ds in info[k][1]:
                    dk = (dg, da)
                    if dk not in selected or vkey(dv) > vkey(selected[dk]):
                        selected[dk] = dv
                    if scope.get(k) == 'compile' and ds == 'compile':
                        scope[dk] = 'compile'
                    else:
                        scope.setdefault(dk, 'runtime')
                    if dk not in seen:
                        nxt.append(dk)
            frontier = list(dict.fromkeys(nxt))
        # alignment constraints from androidx dependencyManagement
        for k, (_, _, managed) in info.items():
            for mg, ma, mv in managed:
                mk = (mg, ma)
                if mk in selected and vkey(mv) > vkey(selected[mk]):
                    selected[mk] = mv
        # re-run if any selected version differs from the one whose POM was read
        changed = False
        for k, v in selected.items():
            if want.get(k) != v:
                want[k] = v
                changed = True
        if not changed:
            return {k: v for k, v in selected.items() if k in seen}, info

selected, info = resolve(ROOTS)
exclude = set()
if len(sys.argv) > 3:
    exclude = {tuple(l.strip().split(':')[:2]) for l in open(sys.argv[3]) if l.strip()}
for (g, a), v in sorted(selected.items()):
    if (g, a) in exclude:
        continue
    packaging, deps, _ = read_pom(g, a, v)
    # KMP root artifact (no file of its own): depends on its own -android/-jvm variant
    if any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _, _ in deps):
        continue
    if packaging == 'pom':
        continue
    t = 'aar' if packaging == 'aar' else 'jar'
    print(f'{g}:{a}:{v}:{t}')
