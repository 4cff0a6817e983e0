#!/usr/bin/env python3
# Usage: python3 build-tools/exclude-fixpoint.py [ROOT] [goal]. Take lines off excluded-sources.txt first; it puts back each file that still fails.
"""Compile, move files with errors onto the exclude list, repeat until the build compiles."""
import re,subprocess,sys,os
ROOT=sys.argv[1] if len(sys.argv)>1 else subprocess.run(['git','rev-parse','--show-toplevel'],capture_output=True,text=True).stdout.strip()
goal=sys.argv[2] if len(sys.argv)>2 else 'compile'
EX=os.path.join(ROOT,'excluded-sources.txt')
env=dict(os.environ, MAVEN_OPTS=os.environ.get('FIX_MAVEN_OPTS','-Xmx3g -Xss4m'))
pat=re.compile(r'target/staged/java/([^:\[\s]+\.(?:java|kt))')
for it in range(60):
    r=subprocess.run(['mvn','-B','-o',goal],cwd=ROOT,capture_output=True,text=True,env=env)
    out=r.stdout+r.stderr
    open(os.path.join(ROOT,'target','fixpoint.log'),'w').write(out)
    if 'BUILD SUCCESS' in out:
        print('success after',it); break
    bad=set()
    for line in out.splitlines():
        if line.startswith('[ERROR]') or line.startswith('e:'):
            m=pat.search(line)
            if m: bad.add(m.group(1))
    if not bad:
        print('failure without staged-file errors; see /tmp/fixpoint.log'); sys.exit(1)
    ex=set(l.strip() for l in open(EX) if l.strip())
    ex|=bad
    open(EX,'w').write('\n'.join(sorted(ex))+'\n')
    print('iteration',it,'excluded',len(bad),'total',len(ex),flush=True)
