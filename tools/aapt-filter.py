#!/usr/bin/env python3
"""aapt-filter.py FRAMEWORK_ATTRS RES_DIR... : rewrites copies of AAR resources so that
Debian's aapt v1 (framework API 29) links them, in place:
- <id name=".."/> -> <item name=".." type="id"/>
- <macro> dropped, @macro/x replaced by its value
- format dropped from <attr name="android:x" format=".."/> in declare-styleable
- folders qualified -v30 and above deleted (AAPT_FRAMEWORK_API, default 29)
- "@id/ -> "@+id/ in non-values XML (forward references)
- <dimen>30%</dimen> -> <item type="dimen" format="fraction">, a unitless <dimen> -> format="float"
- android attributes that the framework lacks: dropped from styles, XML files and declare-styleable
- an attr that libraries' declare-styleables define with different formats: the first library's stands, the others' format dropped
"""
import os, re, sys, shutil

known = {l.strip() for l in open(sys.argv[1]) if l.strip()}
api = int(os.environ.get('AAPT_FRAMEWORK_API', '29'))
dirs = sys.argv[2:]

def unknown(name):
    return name not in known

def read(p):
    return open(p, encoding='utf-8').read()

macros = {}
for d in dirs:
    for sub in os.listdir(d):
        m = re.search(r'-v(\d+)(?:-|$)', sub)
        if m and int(m.group(1)) > api:
            shutil.rmtree(os.path.join(d, sub))
    for dp, _, fs in os.walk(d):
        if os.path.basename(dp).startswith('values'):
            for f in fs:
                if f.endswith('.xml'):
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', read(os.path.join(dp, f)), re.S):
                        macros[m.group(1)] = m.group(2).strip()

attr_tag = re.compile(r'<attr\b[^>]*>')
def attr_format(tag):
    n, f = re.search(r'\bname="([^"]+)"', tag), re.search(r'\bformat="([^"]*)"', tag)
    return (n.group(1), f.group(1)) if n and f else None

formats = {}
for d in dirs:
    for dp, _, fs in os.walk(d):
        if os.path.basename(dp).startswith('values'):
            for f in fs:
                if f.endswith('.xml'):
                    for t in attr_tag.findall(read(os.path.join(dp, f))):
                        nf = attr_format(t)
                        if nf:
                            formats.setdefault(nf[0], {}).setdefault(d, nf[1])

def clashing(tag, d):
    nf = attr_format(tag)
    defs = formats.get(nf[0], {}) if nf else {}
    return len(set(defs.values())) > 1 and next(iter(defs)) != d

def fix_macro_refs(s):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)

attr_item = re.compile(r'\s*<item\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)', re.S)
styleable_attr = re.compile(r'\s*<attr\b[^>]*?\bname="android:(\w+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
xml_attr = re.compile(r'\s+android:(\w+)="[^"]*"')

for d in dirs:
    for dp, _, fs in os.walk(d):
        values = os.path.basename(dp).startswith('values')
        for f in fs:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(dp, f)
            s = o = read(p)
            if values:
                s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', s)
                s = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item name="\1" type="id"/>', s)
                s = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', s, flags=re.S)
                s = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+)\s*</dimen>',
                           r'<item name="\1" type="dimen" format="float">\2</item>', s)
                s = attr_item.sub(lambda m: '' if unknown(m.group(1)) else m.group(0), s)
                def styleable(m):
                    body = styleable_attr.sub(lambda a: '' if unknown(a.group(1)) else
                                              re.sub(r'\s+format="[^"]*"', '', a.group(0)), m.group(2))
                    body = attr_tag.sub(lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)) if clashing(a.group(0), d) else a.group(0), body)
                    return m.group(1) + body + m.group(3)
                s = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, s, flags=re.S)
            else:
                s = s.replace('"@id/', '"@+id/')
                s = xml_attr.sub(lambda m: '' if unknown(m.group(1)) else m.group(0), s)
            s = fix_macro_refs(s)
            if s != o:
                open(p, 'w', encoding='utf-8').write(s)
