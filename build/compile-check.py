#!/usr/bin/env python3
"""Compile check for the whole tree. Usage: build/compile-check.py [--write-pom] [--why] [path-prefix ...]
Regenerates R with aapt (under a lock), compiles every file of src/main/java plus stubs/java and R,
drops files with errors until the rest compiles (fixpoint), and prints: the number of files that
compile, for each first-round file under the given prefixes its first errors, and which of those
files end up compiling. Output classes go to a private temp dir."""
import subprocess, re, sys, os, tempfile, fcntl, collections
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
if not os.path.exists('target/cp-main.txt'):
    subprocess.run(['mvn','-B','-q','initialize','dependency:build-classpath','-DincludeScope=compile','-Dmdep.outputFile=target/cp-main.txt'], check=True)
with open('target/compile-check.lock','w') as lk:
    fcntl.flock(lk, fcntl.LOCK_EX)
    r = subprocess.run(['bash','build/android-res.sh'], capture_output=True, text=True)
    errs = [l for l in (r.stdout+r.stderr).splitlines() if 'caution' not in l and l.strip()]
    if r.returncode != 0:
        print('AAPT FAILED:'); print('\n'.join(errs[:40])); sys.exit(1)
    rsrc = subprocess.run("find target/generated-sources/r -name '*.java'", shell=True, capture_output=True, text=True).stdout.split()
    tmpd = tempfile.mkdtemp(prefix='fpr')
    for f in rsrc:
        d = os.path.join(tmpd, os.path.dirname(f)); os.makedirs(d, exist_ok=True)
        open(os.path.join(tmpd, f),'w').write(open(f).read())
rsrc = [os.path.join(tmpd, f) for f in rsrc]
import glob
cp = ':'.join(sorted(glob.glob('target/aars/*/classes.jar'))) + ':' + open('target/cp-main.txt').read().strip()
allf = sorted(subprocess.run("find src/main/java stubs/java -name '*.java' 2>/dev/null", shell=True, capture_output=True, text=True).stdout.split())
write_pom = '--write-pom' in sys.argv
whyflag = ['--why'] if '--why' in sys.argv else []
prefixes = [a for a in sys.argv[1:] if a not in ('--write-pom', '--why')]
def want(f): return any(f.startswith(p) or f.startswith('src/main/java/'+p) for p in prefixes)
out = tempfile.mkdtemp(prefix='fpo')
excluded = set(); first = None; lastwhy = {}
for it in range(40):
    files = [f for f in allf if f not in excluded]
    lst = os.path.join(out, 'files.txt'); open(lst,'w').write('\n'.join(files + rsrc))
    r = subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-proc:none','-encoding','UTF-8','-d',out,'-cp',cp,'@'+lst], capture_output=True, text=True)
    if first is None: first = r.stderr
    cur = None
    for l in r.stderr.splitlines():
        m = re.match(r'^((?:src/main/java|stubs/java)/[^:]+\.java):\d+: error', l)
        if m:
            cur = m.group(1); lastwhy.setdefault(cur, []); lastwhy[cur] = lastwhy[cur] if it == lastwhy.get(cur+'#it') else []
            lastwhy[cur+'#it'] = it
        if cur and len(lastwhy[cur]) < 8: lastwhy[cur].append(l)
    bad = set(m.group(1) for m in re.finditer(r'^((?:src/main/java|stubs/java)/[^:\n]+\.java):\d+: error', r.stderr, re.M))
    other = [l for l in r.stderr.splitlines() if re.match(r'^/tmp/fpr.*: error', l)]
    if other: print('ERRORS IN R:', other[:5])
    if not bad: break
    excluded |= bad
ok = [f for f in allf if f not in excluded]
print(f'compiling: {len(ok)} of {len(allf)} files')
if prefixes:
    per = collections.defaultdict(list); cur=None
    for l in first.splitlines():
        m = re.match(r'^((?:src/main/java|stubs/java)/[^:]+\.java):\d+: error', l)
        if m: cur = m.group(1) if want(m.group(1)) else None
        if cur and len(per[cur]) < 12: per[cur].append(l)
    for f in sorted(per):
        print('\n'.join(per[f]))
    sel = [f for f in allf if want(f)]
    print('--- of the', len(sel), 'files under those prefixes, compiling now:', sum(1 for f in sel if f not in excluded))
    for f in sel:
        print(('  OK  ' if f not in excluded else '  --  ')+f)
        if f in excluded and '--why' in sys.argv[0:0]+whyflag and f in lastwhy:
            print('      last errors: ' + '\n      '.join(lastwhy[f][:8]))
if write_pom:
    ex = sorted([f[len('src/main/java/'):] for f in excluded if f.startswith('src/main/java/')] + [f[len('stubs/java/'):] for f in excluded if f.startswith('stubs/java/')])
    pom = open('pom.xml').read()
    pom = re.sub(r'(<excludes>\n)(?:\s*<exclude>[^<]*</exclude>\n)*(\s*</excludes>)', lambda m: m.group(1) + ''.join(f'                        <exclude>{e}</exclude>\n' for e in ex) + m.group(2), pom)
    open('pom.xml','w').write(pom)
    print('pom excludes:', len(ex))
    stubs_bad = [f for f in excluded if f.startswith('stubs/')]
    if stubs_bad: print('STUB FILES NOT COMPILING:', stubs_bad)
subprocess.run(['rm','-rf',out,tmpd])
