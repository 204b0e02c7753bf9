#!/usr/bin/env python3
"""gen-deps-xml.py MAIN_CLOSURE ALL_CLOSURE -> <dependency> XML for pom.xml.
Every entry gets exclusions *:*: the closure is complete, and AAR POMs have wrong
types and conflicting hard ranges."""
import sys
main = [l.strip().split(':') for l in open(sys.argv[1]) if l.strip()]
allc = [l.strip().split(':') for l in open(sys.argv[2]) if l.strip()]
mainkeys = {(g, a) for g, a, v, t in main}
def dep(g, a, v, t, scope):
    x = f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
    if t != 'jar': x += f'<type>{t}</type>'
    if scope != 'compile': x += f'<scope>{scope}</scope>'
    x += '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    return x + '</dependency>'
for scope, want in (('compile', True), ('test', False)):
    print(f'      <!-- {"main" if want else "test-only"} closure (tools/resolve-android-deps.py) -->')
    for g, a, v, t in allc:
        if ((g, a) in mainkeys) == want and g not in ('junit', 'org.hamcrest'):
            print(dep(g, a, v, t, scope))
